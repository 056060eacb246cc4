<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>红包规则</title></head>
<body><h3>红包使用规则</h3><p>每笔订单限用一个红包，红包金额大于订单金额时不找零。（替代服务器的占位页面）</p></body></html>
