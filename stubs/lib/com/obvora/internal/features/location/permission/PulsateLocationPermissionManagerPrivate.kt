// Stand-in for the marketing SDK's location-permission prompts (device location is not rebuilt here).
package com.obvora.internal.features.location.permission

class PulsateLocationPermissionManagerPrivate
