package permissions

/** A screen that asks for permissions on behalf of its parts and hands each answer to the part's listener. */
interface PermissionRequester {
    fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionResultListener?)
}
