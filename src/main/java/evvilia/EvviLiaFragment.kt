/*
 * Fragment that inflates AppLayouts.shadow_demo and keeps its EvviLiaBinding only from
 * onViewCreated until onDestroyView; outside that window the binding is null.
 */
package evvilia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.EvviLiaBinding
import app.res.AppLayouts

class EvviLiaFragment : Fragment(AppLayouts.shadow_demo) {

    var binding: EvviLiaBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = EvviLiaBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
