/*
 * Orders circle members by first_char: "#" entries come first, "@" entries last, and all others
 * follow String.compareTo order.
 */
package com.garmeza.app.circle;

import com.garmeza.app.circle.Bean.MemberJoinBean;

import java.util.Comparator;

public class MemberComparator implements Comparator<MemberJoinBean.DataBean.EncircleUserInfoBean> {

    public int compare(MemberJoinBean.DataBean.EncircleUserInfoBean o1, MemberJoinBean.DataBean.EncircleUserInfoBean o2) {
        int flag = 0;
        // Equal first_char values return 0 before the special rules apply, so two "@" entries
        // count as equal.
        if (o1.getFirst_char().equals(o2.getFirst_char())) {
            flag = 0;
        } else if (o1.getFirst_char().equals("@")||o2.getFirst_char().equals("#")) { // 第一个为@或第二个为#时，第一个排在后面
            flag = 1;
        } else if (o1.getFirst_char().equals("#")||o2.getFirst_char().equals("@")) {// 第一个为#或第二个为@时，第一个排在前面
           flag = -1;
        } else {
            flag = o1.getFirst_char().compareTo(o2.getFirst_char());
        }

        return flag;
    }
}
