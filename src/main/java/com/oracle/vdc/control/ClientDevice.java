/*
 * Native bridge for local devices offered to the session: USB and smart card lists, USB enable,
 * capture and release, and audio volume, mute and playback or record device choice. The native
 * library does all the work and is loaded when the handle field is created.
 */
package com.oracle.vdc.control;

public class ClientDevice
{
    private ClientHandle handle = new ClientHandle();
    
    public native String[] getUSBList();
    public native void refreshUSBList();
    public native String[] getSCList();
 
    public native int getMaxVolume();
    public native int getVolume();
    public native void setVolume(int vol);

    public native String[] getAudioPlaybackDevices();
    public native String[] getAudioRecordDevices();
    public native int setAudioPlaybackDevice(String devicename);
    public native int setAudioRecordDevice(String devicename);
    public native void setAudioMute(int state);
    public native void enableUSB();
    public native void disableUSB();
    public native void captureUSBDevice(String devicename);
    public native void releaseUSBDevice(String devicename);
    public native int getAudioMute();
}
