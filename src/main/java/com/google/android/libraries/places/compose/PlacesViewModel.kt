package com.google.android.libraries.places.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * Remembers a [ViewModel] instance of [modelClass]. Uses the provided factory if available.
 *
 * **Note:** This method can only be invoked from inside a composition context, like a
 * `@Composable` function.
 *
 * @param T the ViewModel type
 * @param modelClass the class of the ViewModel
 * @param key the key to use for the produced ViewModel
 * @param factory which yields the proper [ViewModel]. If you don't specify the factory, then the
 *   default `ViewModelProvider` will be used.
 * @throws IllegalStateException when no owner has been found or
 *   [androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner] is not provided
 */
@Composable
fun <T : ViewModel> rememberPlacesViewModel(
  modelClass: Class<T>,
  key: String? = null,
  factory: ViewModelProvider.Factory? = null,
): T {
  // Fails with IllegalStateException when no owner is provided, since the ViewModel would have no
  // store to live in.
  val viewModelStoreOwner =
    checkNotNull(LocalViewModelStoreOwner.current) {
      "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

  // Remember keys match the provider inputs, so a new owner, key or factory repeats the lookup;
  // the owner's store keeps the instance itself.
  return remember(viewModelStoreOwner, key, factory) {
    val provider =
      if (factory != null) {
        ViewModelProvider(viewModelStoreOwner, factory)
      } else {
        ViewModelProvider(viewModelStoreOwner)
      }
    if (key != null) {
      // Keyed lookup allows several instances of one class in the same store.
      provider[key, modelClass]
    } else {
      provider[modelClass]
    }
  }
}
