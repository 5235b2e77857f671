/*
 * Stand-in for the DNA peer agent (panama.js), which the SDK loads in a hidden WebView: it joins no
 * peers and leaves every segment to the CDN. It reports ready, answers each segment request with
 * NO_RESPONSE (644) so the proxy falls back to the CDN, and reports empty analytics. Every other
 * call of the SDK is accepted and does nothing. Not the real agent; see README "Stand-ins".
 */
var Panama = (function () {
    var NO_RESPONSE = 644;
    var service = null;
    var api = {
        createService: function (conf) {
            service = conf;
            StateInteractor.onReady();
        },
        getSegment: function (id) {
            SegmentHandler.segmentResponse(id, NO_RESPONSE);
        },
        getPublicAnalytics: function () {
            return { cdn: 0, p2p: 0, upload: 0, peers: 0 };
        },
        getStatsAnalytics: function () { return {}; },
        getTrafficAnalytics: function () { return {}; },
        getControlAnalytics: function () { return {}; },
        getConnectionAnalytics: function () { return {}; }
    };
    var ignored = function () {};
    return typeof Proxy === "function"
        ? new Proxy(api, { get: function (target, name) { return name in target ? target[name] : ignored; } })
        : api;
})();
