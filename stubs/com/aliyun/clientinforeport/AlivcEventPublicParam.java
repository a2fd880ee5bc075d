// Stand-in for the Aliyun player SDK's event report (not served): the common report fields.
package com.aliyun.clientinforeport;

public class AlivcEventPublicParam {
}
