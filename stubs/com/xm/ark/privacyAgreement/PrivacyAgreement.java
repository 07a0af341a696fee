// Stand-in for the ad SDK's privacy agreement: the title and text shown in its notice dialog.
package com.xm.ark.privacyAgreement;

public class PrivacyAgreement {
    private final String title;
    private final String content;

    public PrivacyAgreement(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
