// Stand-in for RongCloud IMKit 2.x UIMessage: a message as a conversation row shows it.
package io.rong.imkit.model;

public class UIMessage {
}
