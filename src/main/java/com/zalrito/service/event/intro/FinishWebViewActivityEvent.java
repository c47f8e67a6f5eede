/*
 * Empty class carrying no payload beyond its own type.
 */
package com.zalrito.service.event.intro;

public class FinishWebViewActivityEvent {
}
