/*
 * Event object that carries one open question in a public final field, set once in the
 * constructor.
 */
package com.zalrito.components.openquestion;

import com.zalrito.shared.pojo.ICOpenQuestion;

public class SelectOpenQuestionEvent {
    public final ICOpenQuestion openQuestion;

    public SelectOpenQuestionEvent(ICOpenQuestion openQuestion) {
        this.openQuestion = openQuestion;
    }
}
