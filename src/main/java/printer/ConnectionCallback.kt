/*
 * Receives Bluetooth connection progress: messages, connecting, connected, disconnected, cancelled
 * and failed.
 */
package printer

import android.bluetooth.BluetoothDevice

interface ConnectionCallback {
    fun onMessage(message: String)
    fun onConnecting(device: BluetoothDevice)
    fun onDisconnected()
    fun onConnectedDevice(device: BluetoothDevice)
    fun onCancel()
    fun onFailed(device: BluetoothDevice)
}
