/*
 * Keeps the user's profile-linking state in mutable fields: a linked flag, a wrapper around the
 * list of linked profiles (each set through its setter), and a unified-summary flag that has only
 * a getter. LinkedUserProfile holds public string fields, and its Builder fills one instance field
 * by field.
 */
package com.banking.bankinglibrary.model.JSON.userConfiguration;

import java.util.List;

/** The signed-in user's profiles: whether a second profile is linked, and the linked ones. */
public class UserProfileConfiguration {
    private boolean profileLinked;
    /**
     * Null until setLinkedUserProfiles runs, and getLinkedUserProfiles returns it as is, null
     * included.
     */
    private LinkedUserProfiles linkedUserProfiles;
    /**
     * It has no setter in this class, so a fresh instance reports false.
     */
    private boolean unifiedAccountSummaryEnabled;

    public boolean isUnifiedAccountSummaryEnabled() {
        return unifiedAccountSummaryEnabled;
    }

    public boolean isProfileLinked() {
        return profileLinked;
    }

    public void setProfileLinked(boolean profileLinked) {
        this.profileLinked = profileLinked;
    }

    public LinkedUserProfiles getLinkedUserProfiles() {
        return linkedUserProfiles;
    }

    public void setLinkedUserProfiles(LinkedUserProfiles linkedUserProfiles) {
        this.linkedUserProfiles = linkedUserProfiles;
    }

    public static class LinkedUserProfiles {
        /**
         * The setter stores the list it receives and the getter returns that same reference, so
         * later changes to that list show here.
         */
        private List<LinkedUserProfile> linkedUserProfileList;

        public List<LinkedUserProfile> getLinkedUserProfileList() {
            return linkedUserProfileList;
        }

        public void setLinkedUserProfileList(List<LinkedUserProfile> linkedUserProfileList) {
            this.linkedUserProfileList = linkedUserProfileList;
        }
    }

    public static class LinkedUserProfile {
        public String displayName;
        public String id;
        public String customerType;
        public String firstName;
        public String lastName;
        public String loginId;
        public String companyId;
        public String companyName;

        public static class Builder {
            /**
             * Each builder has only one instance: every setter writes into it, and build() returns
             * that same object. So calling build() twice gives the same profile, and setting a
             * field after build() changes the profile already handed out.
             */
            private final LinkedUserProfile profile = new LinkedUserProfile();

            public Builder displayName(String value) { profile.displayName = value; return this; }
            public Builder id(String value) { profile.id = value; return this; }
            public Builder customerType(String value) { profile.customerType = value; return this; }
            public Builder firstName(String value) { profile.firstName = value; return this; }
            public Builder lastName(String value) { profile.lastName = value; return this; }
            public Builder loginId(String value) { profile.loginId = value; return this; }
            public Builder companyId(String value) { profile.companyId = value; return this; }
            public Builder companyName(String value) { profile.companyName = value; return this; }

            public LinkedUserProfile build() {
                return profile;
            }
        }
    }
}
