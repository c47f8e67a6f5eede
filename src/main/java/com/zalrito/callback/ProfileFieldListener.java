/*
 * Callback contract through which profile-editing screens report field edits, photo reordering as
 * named multipart parts, photo deletion, lifestyle steps and answers, and profile-field prompts.
 */
package com.zalrito.callback;

import com.zalrito.components.lifestyle.Step;
import com.zalrito.shared.pojo.ICProfileField;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface ProfileFieldListener {
    void profileFieldChanged(String field, String value);
    void reorderPhotos(Map<String, RequestBody> photosRequest);
    void lifestylesAction(Step step);
    void lifestyleItemAction(int questionId, List<Integer> answers);
    void lifestyleAnswerEditAction(int questionId, int answerId);
    void lifestyleAnswerDeleteAction(int questionId, String question);
    void deletePhoto(long path);
    void editProfilePrompt(ICProfileField field, boolean ignoreCancel);
}
