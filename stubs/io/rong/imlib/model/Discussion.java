// Stand-in for RongCloud IMLib 2.x Discussion: the members of a discussion.
package io.rong.imlib.model;

import java.util.List;

public class Discussion {
    private final List<String> memberIdList;

    public Discussion(List<String> memberIdList) {
        this.memberIdList = memberIdList;
    }

    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
