/*
 * Shows a checkable list of contacts in a RecyclerView and keeps each Contact's selected flag in
 * step with its checkbox. updateContacts replaces the whole list. selectItem and deselectItem
 * change the flag from outside and redraw one row. A user tap on a checkbox writes the flag and
 * then calls onContactChecked. The list holds the caller's Contact objects, so selection is
 * written onto those same objects.
 */
package talnetia.viewcallz.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calls.ImageLoader
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Contact
import de.hdodenhof.circleimageview.CircleImageView

class ContactsAdapter(private val glideManager: ImageLoader) :
		RecyclerView.Adapter<ContactsAdapter.ViewHolder>() {

	/**
	 * Backing list; only updateContacts replaces its contents, and the selection state lives on
	 * its items.
	 */
	private val contacts = ArrayList<Contact>()

	var onContactChecked: ((contact: Contact, isChecked: Boolean) -> Unit)? = null
		set(value) {
			field = value
		}

	/**
	 * Out-of-range positions are ignored, and a row that is already selected is not redrawn;
	 * onContactChecked is not called from here.
	 */
	fun selectItem(position: Int) {
		if (position in 0 until contacts.size) {
			val item = contacts[position]
			if (!item.selected) {
				item.selected = true
				notifyItemChanged(position)
			}
		}
	}

	fun deselectItem(position: Int) {
		if (position in 0 until contacts.size) {
			val item = contacts[position]
			if (item.selected) {
				item.selected = false
				notifyItemChanged(position)
			}
		}
	}

	override fun getItemCount() = contacts.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(contacts[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val v = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
		// Reads the adapter's onContactChecked at call time, so a callback assigned after holders
		// were created is still used.
		val onChecked: (Contact, Boolean) -> Unit = { contact: Contact, isChecked: Boolean ->
			onContactChecked?.invoke(contact, isChecked)
		}
		return ViewHolder(v, onChecked)
	}

	fun updateContacts(data: List<Contact>) {
		contacts.clear()
		contacts.addAll(data)
		notifyDataSetChanged()
	}

	inner class ViewHolder(
			val containerView: View,
			private val onContactChecked: (Contact, Boolean) -> Unit
	) : RecyclerView.ViewHolder(containerView) {

		fun bind(item: Contact) {
			// These two entries are groups: no phone number, group icon
			if (item.phone == "1111111" ||
					item.phone == "1111112") {
				itemView.findViewById<TextView>(R.id.contactName).text = item.name
				itemView.findViewById<TextView>(R.id.contactPhone).visibility = View.GONE
				glideManager.loadResource(itemView.findViewById<CircleImageView>(R.id.imageIv), R.drawable.ic_group)
			} else {
				itemView.findViewById<TextView>(R.id.contactName).text = item.name
				itemView.findViewById<TextView>(R.id.contactPhone).text = item.phone
				itemView.findViewById<TextView>(R.id.contactPhone).visibility = View.VISIBLE
				if (item.photoUri != null) {
					glideManager.loadImage(itemView.findViewById<CircleImageView>(R.id.imageIv), Uri.parse(item.photoUri))
				} else {
					itemView.findViewById<CircleImageView>(R.id.imageIv)
							.setImageResource(R.drawable.ic_avatar_default)
				}
			}
			// When the checkbox is set from item.selected, any listener still attached finds the
			// model already matching and does nothing, so only user taps reach onContactChecked.
			val checkBox = itemView.findViewById<CheckBox>(R.id.contactCheckbox)
			if (checkBox.isChecked != item.selected) {
				checkBox.isChecked = item.selected
			}
			checkBox.setOnCheckedChangeListener { _, isChecked ->
				if (contacts[adapterPosition].selected != isChecked) {
					contacts[adapterPosition].selected = isChecked
					onContactChecked.invoke(item, isChecked)
				}
			}
		}
	}
}
