/*
 * Shows one page of face-verification tips as a vertical list. newInstance packs the items into
 * the arguments Bundle. onCreate reads them back into items, and onCreateView, which runs after
 * it, hands that list to FaceVerificationSheetListAdapter.
 */
package com.zalrito.components.registerslider.photo

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrito.databinding.FrFaceVerificationSheetBinding
import com.zalrito.shared.pojo.ICFaceVerificationsSheetItem

internal class FaceSheetFragment : Fragment() {

    companion object {
        private const val ARG_ITEMS = "arg-items"

        /**
         * The items are copied into a new ArrayList because the Bundle stores parcelable lists as
         * ArrayList. Keeping them in the arguments means they come back when the system recreates
         * the fragment.
         */
        fun newInstance(items: List<ICFaceVerificationsSheetItem>): FaceSheetFragment {
            val fragment = FaceSheetFragment()

            val args = Bundle()
            args.putParcelableArrayList(ARG_ITEMS, ArrayList(items))
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var binding: FrFaceVerificationSheetBinding

    /**
     * Set once in onCreate and read by onCreateView, so nothing may read it before onCreate has
     * run.
     */
    private lateinit var items: ArrayList<ICFaceVerificationsSheetItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed lookup, and older versions use the deprecated untyped
        // one. If the arguments or the list are absent, this throws, so a fragment built without
        // newInstance fails here.
        items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(ARG_ITEMS, ICFaceVerificationsSheetItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList(ARG_ITEMS)
        } ?: throw IllegalArgumentException("ArrayList of ICFaceVerificationsSheetItem should be provided in arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FrFaceVerificationSheetBinding.inflate(inflater, container, false)

        binding.faceTipsRecyclerView.addItemDecoration(
            FaceVerificationSheetItemDividerDecoration(binding.faceTipsRecyclerView.context),
        )

        // Vertical and not reversed, so the tips appear top to bottom in list order.
        binding.faceTipsRecyclerView.layoutManager = LinearLayoutManager(
            binding.faceTipsRecyclerView.context,
            LinearLayoutManager.VERTICAL,
            false,
        )
        binding.faceTipsRecyclerView.adapter =
            FaceVerificationSheetListAdapter(items)

        return binding.root
    }
}
