/*
 * Callbacks for widget closing, quiz answer submission and open question removal.
 */
package com.zalrito.callback;

import com.zalrito.shared.pojo.ICButton;

public interface WidgetListener {

    void widgetClosed();

    void quizAnswerSubmitted(ICButton button);

    void openQuestionRemoved();

}
