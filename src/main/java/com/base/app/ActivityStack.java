/*
 * Keeps one process-wide stack of BaseContentActivity instances in a single enum constant, created
 * on the first push. pop and remove do nothing until then, and finishAll pops and finishes each
 * activity, newest first.
 */
package com.base.app;

import java.util.Stack;

public enum ActivityStack {
    INSTANCE;
    private Stack<BaseContentActivity> stack;


    public void push(BaseContentActivity actvity) {
        if(stack == null){
            stack = new Stack<>();
        }
        stack.push(actvity);
    }

    public BaseContentActivity pop(){
        if(stack == null || stack.empty()){
            return null;
        }
        return stack.pop();
    }

    public void remove(BaseContentActivity activity){
        if(stack == null || stack.empty())return;
        stack.remove(activity);
    }

    public void finishAll(){
        if(stack==null)return;
        while(!stack.empty()){
            // BaseContentActivity.finish calls remove, which finds nothing here because pop has
            // already taken the activity off.
            BaseContentActivity activity = pop();
            activity.finish();
        }
    }
}
