/*
 * Shows a test screen: it inflates a fixed layout and makes its AssistantLayout show a short "se
 * connecter" toast when its validate action is clicked.
 */
package fr.telrobex.login.app.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import fr.telrobex.login.app.R
import fr.telrobex.login.app.design.molecule.form.AssistantLayout

class UITestFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false as attachToRoot leaves attaching the returned view to the fragment
        // manager, which adds it to the container itself.
        return inflater.inflate(
            R.layout.ftv_login_fragment_ui_test,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val assistantLayout = view.findViewById<AssistantLayout>(R.id.assistantLayout)
        assistantLayout.setOnValidateClickListener {
            Toast.makeText(assistantLayout.context, "se connecter", Toast.LENGTH_SHORT).show()
        }

    }
}
