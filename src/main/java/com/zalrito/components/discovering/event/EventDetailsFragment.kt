/*
 * Hosts the social event details screen as Compose UI inside a fragment. The event id travels as a
 * string argument set by newInstance. It is parsed to an Int for the Koin-built view model and
 * kept as the raw string for analytics. The composable route gets the view model, three
 * translation sets from the repository, a callback that logs the shown event, and a back callback
 * that pops the parent fragment manager's back stack. The fragment reports that it has no tab bar.
 */
package com.zalrito.components.discovering.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.discovering.event.details.ui.EventDetailsRoute
import com.zalrito.components.discovering.event.details.ui.EventDetailsViewModel
import com.zalrito.shared.TabbarContaining
import com.zalrito.translations.domain.repositories.TranslationsRepository
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EventDetailsFragment : Fragment(), KoinComponent, TabbarContaining {
    companion object {
        /**
         * Use this factory rather than the constructor, because eventId and eventIdParams read the
         * id only from the "id" argument.
         */
        fun newInstance(id: String): EventDetailsFragment {
            val fragment = EventDetailsFragment()
            fragment.arguments = Bundle().apply { putString("id", id) }
            return fragment
        }
    }

    /**
     * Null when the argument is missing or not an integer: "42" gives 42, but "12a" gives null,
     * and that null is what the view model receives.
     */
    private val eventId: Int?
        get() = arguments?.getString("id")?.toIntOrNull()

    private val translationsRepository: TranslationsRepository by inject()
    private val analyzer: AnalyzerTool by inject()
    /**
     * Koin creates this lazily, so the arguments are read at the first access to viewModel, which
     * comes from the composition.
     */
    private val viewModel: EventDetailsViewModel by viewModel { parametersOf(eventId) }

// region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            EventDetailsRoute(
                viewModel = viewModel,
                commentsTranslation = translationsRepository.socialEventCommentsTranslation(),
                detailsTranslation = translationsRepository.socialEventDetailsTranslation(),
                rsvpTranslation = translationsRepository.socialEventRsvpTranslation(),
                onEventLoaded = {
                    analyzer.logEvent(AnalyzerEventNames.SocialEventDetails.Shown.value, eventIdParams())
                },
                onBack = {
                    parentFragmentManager.popBackStack()
                },
            )
        }
    }

    /**
     * Uses the unparsed string, so event_id is logged even when it is not numeric; without an id
     * argument the map is empty.
     */
    private fun eventIdParams(): Map<String, String> {
        return arguments?.getString("id")?.let { mapOf("event_id" to it) } ?: emptyMap()
    }

    // endregion

// region TabbarContaining

    override fun hasTabbar() = false

    // endregion
}
