/*
 * Typed accessors for fragment_contacts views, each a fresh findViewById through the fragment's
 * view.
 */
package kotlinx.android.synthetic.main.fragment_contacts

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import talnetia.viewcallz.R

/*
 * The views of layout fragment_contacts that ContactsFragment uses, as the Kotlin Android Extensions plugin
 * generated them for "import kotlinx.android.synthetic.main.fragment_contacts.*".
 */

val Fragment.videoPreview: ImageView
    get() = view!!.findViewById(R.id.videoPreview)

/**
 * If the id is absent from the inflated layout, the non-null property fails on access; a view of a
 * different type fails the cast at the call site.
 */
val Fragment.contactsRecycler: RecyclerView
    get() = view!!.findViewById(R.id.contactsRecycler)

val Fragment.backBtn: ImageView
    get() = view!!.findViewById(R.id.backBtn)

/**
 * searchBtn has a twin in the fragment_home package, so only one of the two can be
 * wildcard-imported into a file without ambiguity.
 */
val Fragment.searchBtn: ImageView
    get() = view!!.findViewById(R.id.searchBtn)

val Fragment.reloadBtn: ImageView
    get() = view!!.findViewById(R.id.reloadBtn)

val Fragment.setRingtoneBtn: Button
    get() = view!!.findViewById(R.id.setRingtoneBtn)

val Fragment.searchEdt: EditText
    get() = view!!.findViewById(R.id.searchEdt)

val Fragment.incomingCheckBox: CheckBox
    get() = view!!.findViewById(R.id.incomingCheckBox)

val Fragment.allCheckBox: CheckBox
    get() = view!!.findViewById(R.id.allCheckBox)

/**
 * listGroup and the other groups are ConstraintLayout Groups, so visibility set on one applies to
 * every view it references.
 */
val Fragment.listGroup: Group
    get() = view!!.findViewById(R.id.listGroup)

val Fragment.searchGroup: Group
    get() = view!!.findViewById(R.id.searchGroup)

val Fragment.buttonsGroup: Group
    get() = view!!.findViewById(R.id.buttonsGroup)
