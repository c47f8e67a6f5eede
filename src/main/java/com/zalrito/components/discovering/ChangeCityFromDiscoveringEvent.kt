/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.zalrito.components.discovering

class ChangeCityFromDiscoveringEvent
