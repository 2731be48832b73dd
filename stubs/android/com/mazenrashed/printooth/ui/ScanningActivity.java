// Stand-in for Printooth's ScanningActivity (com.github.mazenrashed:Printooth, not served): lists the bonded
// Bluetooth devices; picking one saves it as the paired printer and finishes with RESULT_OK.
package com.mazenrashed.printooth.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import printer.PairedPrinter;

public class ScanningActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> devices = new ArrayList<>();
        try {
            // Lists only devices already bonded, while Printooth's activity also scans for nearby
            // devices and pairs them.
            if (adapter != null) devices.addAll(adapter.getBondedDevices());
        } catch (SecurityException e) {
            // Without the Bluetooth permission no device is listed.
        }
        if (devices.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No paired Bluetooth devices");
            setContentView(empty);
            return;
        }
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) names.add(device.getName() + "\n" + device.getAddress());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            BluetoothDevice device = devices.get(position);
            PairedPrinter.Companion.save(new PairedPrinter(device.getName(), device.getAddress()));
            setResult(RESULT_OK);
            finish();
        });
        setContentView(list);
    }
}
