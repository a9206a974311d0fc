// Stand-in for RongCloud IMLib 2.x MentionedInfo: the users an @-message names.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MentionedInfo implements Parcelable {
    private final List<String> userIdList;

    public MentionedInfo(List<String> userIdList) {
        this.userIdList = userIdList == null ? new ArrayList<String>() : userIdList;
    }

    public List<String> getMentionedUserIdList() {
        return userIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(userIdList);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            return new MentionedInfo(in.createStringArrayList());
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
