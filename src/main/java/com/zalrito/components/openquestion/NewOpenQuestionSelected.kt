/*
 * Event that carries the saved open question, which may be null, to EventBus subscribers.
 */
package com.zalrito.components.openquestion

import com.zalrito.shared.pojo.ICOpenQuestion

class NewOpenQuestionSelected(val openQuestion: ICOpenQuestion?)
