/*
 * Three states a permission check can report.
 */
package talnetia.utils.permissions

enum class PermissionStatus {
    BLOCKED, GRANTED, DENIED
}
