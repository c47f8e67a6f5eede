/*
 * Resolves the activity's MemberViewModel through Koin when invoked, keeping it in the activity's
 * ViewModelStore so repeated calls within that store's lifetime reuse one instance.
 */
package com.zalrito.components.likepopup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalrito.components.member.MemberViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MemberViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?

) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return resolveViewModel(
            MemberViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
