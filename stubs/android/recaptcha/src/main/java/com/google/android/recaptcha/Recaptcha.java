// Stand-in for the reCAPTCHA Enterprise SDK (com.google.android.recaptcha, not served here): only
// the members the app uses. The client loads at once and every action gets the same fixed token,
// which the stand-in server accepts.
package com.google.android.recaptcha;

import android.app.Application;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forResult(new RecaptchaTasksClient());
    }
}
