/*
 * Holds no fields or methods; an instance carries only its type.
 */
package com.zalrito.components.splash

class SplashAnimationFinishedEvent
