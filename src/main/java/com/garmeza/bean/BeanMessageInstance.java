/*
 * Keeps one shared BeanHasNoticeMessage through a lazily created singleton. getInstance is
 * synchronized, so two threads calling it at once cannot create two instances.
 */
package com.garmeza.bean;

public class BeanMessageInstance {
    private static BeanMessageInstance instance=null;

    public BeanHasNoticeMessage getDataBean() {
        return dataBean;
    }

    public void setDataBean(BeanHasNoticeMessage dataBean) {
        this.dataBean = dataBean;
    }

    private BeanHasNoticeMessage dataBean;

    private BeanMessageInstance(){
    }

    public static synchronized BeanMessageInstance getInstance() {
        if(null==instance){
            instance=new BeanMessageInstance();
        }
        return instance;
    }

}
