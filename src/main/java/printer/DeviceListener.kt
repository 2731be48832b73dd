/*
 * Receives status and error text plus bonded, selected and connected events for Bluetooth devices.
 */
package printer

import android.bluetooth.BluetoothDevice

interface DeviceListener {

    fun onStatus(status: String)
    fun onError(message: String)
    fun onBonded(device: BluetoothDevice, name: String?)
    fun onDeviceSelected(device: BluetoothDevice)
    fun onConnected(device: BluetoothDevice, name: String?)

}
