// Page side of com.zenbenia.estarx.WebViewJavascriptBridge, injected when a page finishes loading.
// Page to app: _WebViewJavascriptBridge._handleMessageFromJs(JSON text of
//   {handlerName, data, callbackId} or {responseId, responseData}).
// App to page: WebViewJavascriptBridge._handleMessageFromNative(JSON text of the same shapes).
// data travels as text: an object given by the page is sent in its JSON form.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var nativeBridge = window._WebViewJavascriptBridge;
    var messageHandlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;

    function asText(data) {
        if (data === undefined || data === null || typeof data === 'string') {
            return data;
        }
        return JSON.stringify(data);
    }

    function postToApp(message) {
        nativeBridge._handleMessageFromJs(JSON.stringify(message));
    }

    function doSend(handlerName, data, responseCallback) {
        var message = { data: asText(data) };
        if (handlerName) {
            message.handlerName = handlerName;
        }
        if (typeof responseCallback === 'function') {
            var callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        postToApp(message);
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        if (typeof data === 'function' && responseCallback === undefined) {
            responseCallback = data;
            data = null;
        }
        doSend(handlerName, data, responseCallback);
    }

    // A message without a handler name: the app's default handler answers it.
    function send(data, responseCallback) {
        doSend(null, data, responseCallback);
    }

    function _handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            delete responseCallbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var reply = null;
        if (message.callbackId) {
            var callbackId = message.callbackId;
            reply = function (responseData) {
                postToApp({ responseId: callbackId, responseData: asText(responseData) });
            };
        }
        var handler = messageHandlers[message.handlerName];
        if (!handler) {
            console.log('WebViewJavascriptBridge: no handler for ' + message.handlerName);
            return;
        }
        try {
            handler(message.data, reply || function () {});
        } catch (e) {
            console.log('WebViewJavascriptBridge: handler ' + message.handlerName + ' failed: ' + e);
        }
    }

    window.WebViewJavascriptBridge = {
        registerHandler: registerHandler,
        callHandler: callHandler,
        send: send,
        _handleMessageFromNative: _handleMessageFromNative
    };

    // Pages that queued set-up callbacks before the bridge arrived get it now.
    var waiting = window.WVJBCallbacks;
    delete window.WVJBCallbacks;
    if (waiting) {
        for (var i = 0; i < waiting.length; i++) {
            waiting[i](window.WebViewJavascriptBridge);
        }
    }
    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
