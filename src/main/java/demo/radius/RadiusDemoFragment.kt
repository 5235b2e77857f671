/*
 * Fragment showing the radius demo layout, holding a view binding only between view creation and
 * destruction.
 */
package demo.radius

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ValueCardsBinding
import app.res.AppLayouts

class RadiusDemoFragment :
    Fragment(
        AppLayouts.radius_demo,
    ) {

    private var binding: ValueCardsBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ValueCardsBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
