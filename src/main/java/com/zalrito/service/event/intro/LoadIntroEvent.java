/*
 * Fieldless type whose instances convey meaning only by class.
 */
package com.zalrito.service.event.intro;

public class LoadIntroEvent {
}
