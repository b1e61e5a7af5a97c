/*
 * Shows a list of note widgets, with each row built from the note's label and description strings.
 * Blank parts are hidden. When only one part is present, it is centered. A note with neither part
 * hides its whole row but still counts toward getItemCount.
 */
package app.more.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.JSON.navigation.widget.NoteWidget
import com.banking.bankinglibrary.utils.ThemeStyle
import com.banking.bankinglibrary.utils.Utils

class NoteWidgetAdapter(noteWidgets: List<NoteWidget>) : RecyclerView.Adapter<NoteWidgetAdapter.NoteWidgetViewHolder>() {

    /**
     * Backs both getItemCount and onBindViewHolder, so positions always index into this list.
     */
    var notes = noteWidgets

    override fun getItemCount(): Int {
        return notes.size
    }

    override fun onBindViewHolder(holder: NoteWidgetViewHolder, position: Int) {
        val note = notes[position]

        // A null label, a null string and a blank string all count as an empty title.
        val title = note.label?.string
        if(!title.isNullOrBlank()) {
            holder.titleView?.run {
                if(Utils.isModernUi()) typeface = ThemeStyle.getTypeface()
                text = title
                visibility = View.VISIBLE
            }
        } else {
            holder.titleView?.visibility = View.GONE
        }

        val description = note.description?.string
        if(!description.isNullOrBlank()) {
            holder.descriptionView?.run {
                if(Utils.isModernUi()) typeface = ThemeStyle.getTypeface()
                text = description
                visibility = View.VISIBLE
            }
        } else {
            holder.descriptionView?.visibility = View.GONE
        }

        // If either part is blank, both views are centered; for example, the title "Fees" with no
        // description shows a centered title. When both parts are present, alignment follows each
        // view's gravity.
        if(title.isNullOrBlank() || description.isNullOrBlank()) {
            holder.titleView?.textAlignment = View.TEXT_ALIGNMENT_CENTER
            holder.descriptionView?.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            holder.titleView?.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            holder.descriptionView?.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        }

        // The row's visibility is set on every bind because rows are recycled; otherwise a row
        // hidden for an empty note would stay hidden for the next note.
        if(title.isNullOrBlank() && description.isNullOrBlank()) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteWidgetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.note_widget_row, parent, false)
        return NoteWidgetViewHolder(view)
    }

    class NoteWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView : TextView? = itemView.findViewById(R.id.note_widget_row_title)
        val descriptionView : TextView? = itemView.findViewById(R.id.note_widget_row_description)
    }
}
