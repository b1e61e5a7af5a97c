package permissions

/** Hears the answer to a permission request made through a [PermissionRequester]. */
interface PermissionResultListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
