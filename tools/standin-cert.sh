#!/usr/bin/env bash
# Build step (generate-test-resources): a key store for the stand-in server (stubs/standin) whose
# certificate names the app's API hosts, and a trust store holding that certificate, which the
# tests' JVM trusts (-Djavax.net.ssl.trustStore). Made fresh with the JDK's keytool; nothing is committed.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/standin
mkdir -p "$out"
[ -f "$out/truststore.p12" ] && exit 0
hosts=$(grep -v '^#' src/test/resources/hosts | awk '{print "dns:" $2}' | paste -sd, -)
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
  -ext "SAN=$hosts,ip:127.0.0.1" -keystore "$out/keystore.p12" -storetype PKCS12 -storepass standin -keypass standin
keytool -exportcert -alias standin -keystore "$out/keystore.p12" -storepass standin -file "$out/standin.cer"
keytool -importcert -noprompt -alias standin -file "$out/standin.cer" -keystore "$out/truststore.p12" -storetype PKCS12 -storepass standin
