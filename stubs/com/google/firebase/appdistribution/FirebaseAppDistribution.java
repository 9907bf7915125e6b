// Stand-in for Firebase App Distribution (beta-tester service, not served here): the tester is
// never signed in, so feedback prompts and notifications do nothing.
package com.google.firebase.appdistribution;

public class FirebaseAppDistribution {
    public enum InterruptionLevel { MIN, LOW, DEFAULT, HIGH, MAX }

    private static FirebaseAppDistribution instance;

    public static synchronized FirebaseAppDistribution getInstance() {
        if (instance == null) instance = new FirebaseAppDistribution();
        return instance;
    }

    public boolean isTesterSignedIn() { return false; }

    public void startFeedback(CharSequence additionalFormText) {}

    public void startFeedback(int additionalFormText) {}

    public void showFeedbackNotification(CharSequence additionalFormText, InterruptionLevel level) {}

    public void showFeedbackNotification(int additionalFormText, InterruptionLevel level) {}

    public void cancelFeedbackNotification() {}
}
