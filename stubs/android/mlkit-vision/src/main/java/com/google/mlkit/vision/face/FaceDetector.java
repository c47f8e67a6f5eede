// Stand-in for Google ML Kit vision (face detection, image labeling): not served by the registry
// here. A plain engine stand-in: the face detector finds each separate skin-toned region of the
// image that is at least a tenth of its width as one face; the labeler finds no labels.
// Only the members the app calls.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    /** ML Kit's default smallest face: a tenth of the image's width. */
    private static final float MIN_FACE_SIZE = 0.1f;
    /** The image is read on a grid of at most this many cells a side. */
    private static final int GRID = 128;

    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        List<Face> faces = new ArrayList<>();
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) return Tasks.forResult(faces);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int step = Math.max(1, (Math.max(w, h) + GRID - 1) / GRID);
        int gw = (w + step - 1) / step, gh = (h + step - 1) / step;
        boolean[] skin = new boolean[gw * gh];
        for (int y = 0; y < gh; y++)
            for (int x = 0; x < gw; x++) skin[y * gw + x] = isSkin(bitmap.getPixel(x * step, y * step));
        boolean[] seen = new boolean[gw * gh];
        ArrayDeque<Integer> todo = new ArrayDeque<>();
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) continue;
            // One region: the skin cells joined to this one side by side.
            int left = gw, top = gh, right = -1, bottom = -1;
            seen[start] = true;
            todo.push(start);
            while (!todo.isEmpty()) {
                int c = todo.pop(), x = c % gw, y = c / gw;
                left = Math.min(left, x); right = Math.max(right, x);
                top = Math.min(top, y); bottom = Math.max(bottom, y);
                int[] next = {x > 0 ? c - 1 : -1, x < gw - 1 ? c + 1 : -1, y > 0 ? c - gw : -1, y < gh - 1 ? c + gw : -1};
                for (int n : next) if (n >= 0 && skin[n] && !seen[n]) { seen[n] = true; todo.push(n); }
            }
            if ((right - left + 1) * step >= MIN_FACE_SIZE * w) {
                faces.add(new Face(new Rect(left * step, top * step, Math.min(w, (right + 1) * step), Math.min(h, (bottom + 1) * step))));
            }
        }
        return Tasks.forResult(faces);
    }

    /** The usual RGB skin rule for daylight pictures (Peer et al.). */
    private static boolean isSkin(int color) {
        int r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    public void close() {
    }
}
