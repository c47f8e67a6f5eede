/*
 * Stateless marker; nothing is stored, only the class matters.
 */
package com.zalrito.service.event.intro;

public class FinishIntroFlowEvent {
}
