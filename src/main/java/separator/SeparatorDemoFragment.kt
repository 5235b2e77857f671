/*
 * Shows the separator demo layout and holds its ValueRowBinding only while the fragment's view
 * exists.
 */
package separator

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ValueRowBinding
import app.res.AppLayouts

class SeparatorDemoFragment : Fragment(AppLayouts.separator_demo) {
    private var binding: ValueRowBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to release the
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ValueRowBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
