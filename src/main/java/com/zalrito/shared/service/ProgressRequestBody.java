package com.zalrito.shared.service;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError(String errorMsg);

        void onFinish();
    }

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File mFile;
    private final UploadCallbacks mListener;
    private String mPath;

    public ProgressRequestBody(final File file, final UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        // Sent as a wildcard image type, whatever the file's real format.
        return MediaType.parse("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before streaming; a missing file reports length 0, which turns off progress
        // updates.
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        // Posting through the main looper lets the listener touch UI state; callbacks may arrive
        // after writeTo has already returned.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            int read;
            while (true) {
                // update progress on UI thread
                try {
                    read = in.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    uploaded += read;
                    sink.write(buffer, 0, read);

                    // Posted after adding this chunk, so it reports all chunks written. A
                    // 4096-byte file reports 50 and then 100.
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                } catch (Exception e) {
                    // The error is posted and then rethrown so that OkHttp fails the call.
                    handler.post(new ErrorRunnable(e.getMessage()));
                    throw e;
                }
            }
        } finally {
            in.close();
            // Runs in finally, so onFinish follows onError on a failed write.
            handler.post(new FinishRunnable());
        }
    }

    // notify about finish
    private class FinishRunnable implements Runnable {
        @Override
        public void run() {
            mListener.onFinish();
        }
    }

    // notify about error
    private class ErrorRunnable implements Runnable {
        private String message;

        public ErrorRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            mListener.onError(message);
        }
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            if (mTotal != 0) {
                // Whole-number long division happens before the float conversion, so 1000 of 3000
                // bytes gives 33.
                final float percent = (mUploaded * 100) / mTotal;
                mListener.onProgressUpdate((int) percent);
            }
        }
    }

}
