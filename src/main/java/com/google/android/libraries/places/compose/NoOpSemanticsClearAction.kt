/*
 * Single shared semantics block that sets no properties, so when passed to clearAndSetSemantics it
 * leaves none.
 */
package com.google.android.libraries.places.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object NoOpSemanticsClearAction : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
