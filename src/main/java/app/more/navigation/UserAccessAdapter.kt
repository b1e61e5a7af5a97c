/*
 * Lists users in a ListView, showing each user's full name and an on-hold or active status. A row
 * tap records the user's position on the hosting fragment and then starts SettingsActivity. The
 * activity is told to show UserDetailFragment for the tapped user. A null user list is treated as
 * an empty one.
 */
package app.more.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.SettingsActivity
import com.banking.bankinglibrary.activities.fragment.UserAccessFragment
import com.banking.bankinglibrary.activities.fragment.UserDetailFragment
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration
import routing.AppRouter

/** The rows of the user-access list: each user's name and status; a row opens the user's detail page. */
class UserAccessAdapter(
    context: Context,
    private val rowLayout: Int,
    users: List<UserAccessConfiguration.User>?,
    private val fragment: UserAccessFragment,
) : ArrayAdapter<UserAccessConfiguration.User>(context, rowLayout, users.orEmpty()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused, so every field, including the click listener, is set again
        // below.
        val row = convertView ?: LayoutInflater.from(context).inflate(rowLayout, parent, false)
        // The user must exist at this position, or the `!!` throws.
        val user = getItem(position)!!
        // The name is the first name, a space, then the last name.
        row.findViewById<TextView>(R.id.user_access_name).text = "${user.getFirstName()} ${user.getLastName()}"
        row.findViewById<TextView>(R.id.user_access_status).setText(
            if (user.isOnHold()) R.string.user_status_on_hold else R.string.user_status_active
        )
        // The listener captures this bind's position and user, so a recycled row opens the user it
        // shows now.
        row.setOnClickListener { openDetail(position, user) }
        return row
    }

    private fun openDetail(position: Int, user: UserAccessConfiguration.User) {
        // The position is stored on the fragment before the activity starts.
        fragment.setSelectedUserPosition(position)
        fragment.startActivity(
            Intent(fragment.requireContext(), SettingsActivity::class.java)
                .putExtra(AppRouter.KEY_FRAGMENT, UserDetailFragment::class.java.name)
                .putExtra(context.getString(R.string.target), user as Parcelable)
        )
    }
}
