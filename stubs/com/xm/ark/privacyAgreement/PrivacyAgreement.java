// Stand-in for the ad SDK's privacy agreement: the title and text shown in its notice dialog (none are set here).
package com.xm.ark.privacyAgreement;

public class PrivacyAgreement {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
