<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>兑换健身卡</title></head>
<body><h3>兑换健身卡</h3><p>请输入健身卡兑换码。（替代服务器的占位页面）</p></body></html>
