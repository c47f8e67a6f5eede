// Stand-in for the reCAPTCHA Enterprise SDK (not served here): a client whose every action yields
// the fixed token "standin-recaptcha-token".
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecaptchaTasksClient {
    public static final String TOKEN = "standin-recaptcha-token";

    public Task<String> executeTask(RecaptchaAction action) {
        return Tasks.forResult(TOKEN);
    }
}
