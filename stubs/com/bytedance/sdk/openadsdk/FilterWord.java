// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): plain, no network; see README.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
