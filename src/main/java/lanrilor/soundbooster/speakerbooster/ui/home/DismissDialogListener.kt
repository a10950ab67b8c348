/*
 * Click listener that closes the dialog it was given, used for a dialog's "No" button.
 */
package lanrilor.soundbooster.speakerbooster.ui.home

import android.app.Dialog
import android.view.View

internal class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(p0: View?) {
        dialog.dismiss()
    }
}
