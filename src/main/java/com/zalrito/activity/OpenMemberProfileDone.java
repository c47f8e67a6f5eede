package com.zalrito.activity;

/**
 * Empty class with no fields or methods.
 */
public class OpenMemberProfileDone {

}
