/*
 * Replacement for the actor ChatLayout library: a voice recorder on Android's MediaRecorder,
 * written from the app's calls.
 */
package com.actor.chatlayout;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a new file in a folder. The audio is AAC in an ADTS stream; the file
 * name ends in ".mp3" because the app's voice-signature screen plays only such paths, and Android's
 * players (and browsers) recognise the stream by its content, not by the name.
 */
public class AudioBusiness {

    private static AudioBusiness instance;

    private String dir;
    private MediaRecorder recorder;
    private boolean recording;
    private String currentFilePath;

    /** A recorder writing into {@code dir} (created when missing). */
    public AudioBusiness(String dir) {
        this.dir = dir;
    }

    /** The shared recorder, now writing into {@code dir}. */
    public static synchronized AudioBusiness getInstance(String dir) {
        if (instance == null) {
            instance = new AudioBusiness(dir);
        } else {
            instance.dir = dir;
        }
        return instance;
    }

    /** Starts a new recording; a failure leaves no recording running and no file behind. */
    public void prepareAudio() {
        try {
            startRecording();
        } catch (Exception e) {
            delete();
        }
    }

    /**
     * Starts a new recording into a new file, ending any running one first.
     *
     * @throws IOException when the folder or the microphone cannot be used
     */
    @SuppressWarnings("deprecation")
    public synchronized void startRecording() throws IOException {
        release();
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, "voice_" + System.currentTimeMillis() + ".mp3");
        currentFilePath = file.getAbsolutePath();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(44100);
            r.setAudioEncodingBitRate(64000);
            r.setOutputFile(currentFilePath);
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw e;
        }
        recorder = r;
        recording = true;
    }

    /** Ends the running recording and keeps its file. */
    public void stop() {
        finishRecording();
    }

    /**
     * Ends the running recording.
     *
     * @return false when nothing was recording or the recorder could not finish the file
     */
    public synchronized boolean finishRecording() {
        if (recorder == null || !recording) {
            return false;
        }
        recording = false;
        try {
            recorder.stop();
            return true;
        } catch (RuntimeException e) {
            // stop() fails when no audio was captured; the file is of no use then.
            if (currentFilePath != null) {
                new File(currentFilePath).delete();
            }
            return false;
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    /** Ends any recording and frees the recorder; the file stays. */
    public synchronized void release() {
        if (recording) {
            finishRecording();
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /** Frees the recorder and deletes the current file. */
    public synchronized void delete() {
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }

    /** Path of the latest recording, or null when there is none. */
    public synchronized String getCurrentFilePath() {
        return currentFilePath;
    }
}
