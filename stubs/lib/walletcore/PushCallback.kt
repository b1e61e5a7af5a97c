// Stand-in for the card-provisioning SDK's push callback type (a device wallet service, not on Maven Central).
package walletcore

interface PushCallback
